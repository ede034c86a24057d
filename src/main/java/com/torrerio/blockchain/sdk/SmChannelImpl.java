/*
 * Reads ledger data from the one channel fixed at construction and maps the SDK results into the
 * SmBlockInfo and SmBlockchainInfo records. Listing joined channels instead asks the client about
 * a given peer, independent of that channel.
 */
package com.torrerio.blockchain.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hyperledger.fabric.sdk.*;

/**
 * 实例构建时确定所读的通道
 */
public class SmChannelImpl implements SmChannel {

    private final HFClient client;
    private final Channel channel;

    public SmChannelImpl(HFClient client, Channel channel) {
        this.client = client;
        this.channel = channel;
    }

    @Override
    public SmBlockInfo getBlockInfoByNumber(Peer peer, long blockNumber) {
        BlockInfo info = Unchecked.call(() -> channel.queryBlockByNumber(peer, blockNumber));
        List<String> transactionIds = new ArrayList<>();
        // Transaction IDs are collected in the block's envelope order, one entry per envelope.
        for (BlockInfo.EnvelopeInfo envelope : info.getEnvelopeInfos()) {
            transactionIds.add(envelope.getTransactionID());
        }
        return new SmBlockInfo(info.getBlockNumber(), info.getPreviousHash(), info.getDataHash(), transactionIds);
    }

    @Override
    public Set<String> listChannelOfPeerJoined(Peer peer) {
        return Unchecked.call(() -> client.queryChannels(peer));
    }

    @Override
    public SmBlockchainInfo getBlockchainInfo() {
        // No peer is passed here, unlike in getBlockInfoByNumber.
        BlockchainInfo info = Unchecked.call(channel::queryBlockchainInfo);
        return new SmBlockchainInfo(info.getHeight(), info.getCurrentBlockHash());
    }
}
