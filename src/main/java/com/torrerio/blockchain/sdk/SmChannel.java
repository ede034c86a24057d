package com.torrerio.blockchain.sdk;

import java.util.Set;

import org.hyperledger.fabric.sdk.Peer;

/**
 * getBlockchainInfo takes no peer or channel argument, so the implementing instance fixes which
 * channel it reads.
 */
public interface SmChannel {

    /**
     * 通过区块号查询区块信息
     * @param peer 通道域内节点
     * @param blockNumber 区块号
     * @return 区块信息
     */
    SmBlockInfo getBlockInfoByNumber(Peer peer, long blockNumber);

    /**
     * 获取节点已加入的通道
     * @param peer 节点
     * @return 通道域
     */
    Set<String> listChannelOfPeerJoined(Peer peer);

    /**
     * 获取通道的区块信息，区块信息包括当前区块高度和当前区块最新的HASH
     * @return 区块信息
     */
    SmBlockchainInfo getBlockchainInfo();
}
