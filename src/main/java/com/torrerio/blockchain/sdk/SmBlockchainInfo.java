package com.torrerio.blockchain.sdk;

/**
 * 当前区块高度和当前区块HASH
 */
public record SmBlockchainInfo(long height, byte[] currentBlockHash) {
}
