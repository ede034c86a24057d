package com.torrerio.blockchain.sdk;

/**
 * query and invoke take and return text. queryByte and invokeByte take raw byte arrays for binary
 * arguments. queryByte returns byte arrays, but invokeByte still returns a String.
 */
public interface SmTransaction {

    /**
     * 查询
     * @param channelName 通道名
     * @param chaincodeName 智能合约名
     * @param args 参数
     * @return 查询结果
     */
    String query(String channelName, String chaincodeName, String[] args);

    /**
     * 查询
     * @param channelName 通道名
     * @param chaincodeName 智能合约名
     * @param args 参数
     * @return 查询结果
     */
    byte[][] queryByte(String channelName, String chaincodeName, byte[][] args);

    /**
     * 交易
     * @param channelName 通道名
     * @param chaincodeName 智能合约名
     * @param args 参数
     * @return 交易结果
     */
    String invoke(String channelName, String chaincodeName, String[] args);

    /**
     * 交易
     * @param channelName 通道名
     * @param chaincodeName 智能合约名
     * @param args 参数
     * @return 交易结果
     */
    String invokeByte(String channelName, String chaincodeName, byte[][] args);
}
