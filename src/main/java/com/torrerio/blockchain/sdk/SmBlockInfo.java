package com.torrerio.blockchain.sdk;

import java.util.List;

/**
 * 区块号、前一区块HASH、数据HASH和交易ID
 */
public record SmBlockInfo(long blockNumber, byte[] previousHash, byte[] dataHash, List<String> transactionIds) {
}
