package com.torrerio.blockchain.sdk;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.hyperledger.fabric.protos.peer.Query;
import org.hyperledger.fabric.sdk.BlockEvent;
import org.hyperledger.fabric.sdk.Peer;
import org.hyperledger.fabric.sdk.TransactionRequest;

/**
 * Chaincode lifecycle. install names no channel and reports success as a boolean. instantiate and
 * upgrade act on a named channel and return a future of the transaction event, so callers wait on
 * or chain it to learn the outcome. chaincodeFile there is the policies file. Both list methods
 * ask a single peer, so results reflect only that peer.
 */
public interface SmChaincode {

    /**
     * 安装链码
     * @param chaincodeName 链码名称
     * @param chaincodeVersion 链码版本
     * @param chaincodePath 链码路径
     * @param ccType 链码类型
     * @return true 链码安装成功  false链码安装失败
     */
    boolean install(String chaincodeName, String chaincodeVersion, String chaincodePath, TransactionRequest.Type ccType);

    /**
     * 实例化链码
     * @param channelName 通道名
     * @param chaincodeName 链码名
     * @param chaincodeVersion 链码版本
     * @param chaincodeFile  链码文件（policies文件）
     * @param ccType 链码类型
     * @return TransactionEvent 交易事件
     */
    CompletableFuture<BlockEvent.TransactionEvent> instantiate(String channelName, String chaincodeName, String chaincodeVersion,
                                                                      File chaincodeFile, TransactionRequest.Type ccType);

    /**
     * 升级链码
     * @param channelName 通道名
     * @param chaincodeName 链码名
     * @param chaincodeVersion 链码版本
     * @param chaincodeFile  链码文件（policies文件）
     * @param ccType 链码类型
     * @return TransactionEvent 交易事件
     */
    CompletableFuture<BlockEvent.TransactionEvent> upgrade(String channelName, String chaincodeName, String chaincodeVersion,
                                                                  File chaincodeFile, TransactionRequest.Type ccType);

    /**
     * 查询本地节点安装的智能合约名，版本号，路径，类型等信息
     * @param peer    peer节点
     * @return 链码信息列表
     */
    List<Query.ChaincodeInfo> listInstalled(Peer peer);

    /**
     * 查询本地节点实例化的智能合约名，版本号，路径，类型等信息
     * @param peer    peer节点
     * @return 链码信息列表
     */
    List<Query.ChaincodeInfo> listInstantiated(Peer peer);
}
