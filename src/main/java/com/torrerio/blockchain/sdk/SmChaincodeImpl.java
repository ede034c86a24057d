/*
 * Manages the chaincode lifecycle through an HFClient and a fixed Channel. install sends an
 * install proposal to that channel's peers. instantiate and upgrade instead look up a channel by
 * name, build their request with the shared prepare helper and submit the endorsed proposal as a
 * transaction. Listing goes through the client for installed chaincode and through the fixed
 * channel for instantiated chaincode. SDK exceptions surface as RuntimeException through
 * Unchecked.
 */
package com.torrerio.blockchain.sdk;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.hyperledger.fabric.protos.peer.Query;
import org.hyperledger.fabric.sdk.*;

/**
 * 安装到所给通道的节点；GO链码路径为 GOPATH/src/导入路径
 */
public class SmChaincodeImpl implements SmChaincode {

    private final HFClient client;
    private final Channel channel;

    public SmChaincodeImpl(HFClient client, Channel channel) {
        this.client = client;
        this.channel = channel;
    }

    @Override
    public boolean install(String chaincodeName, String chaincodeVersion, String chaincodePath, TransactionRequest.Type ccType) {
        InstallProposalRequest request = client.newInstallProposalRequest();
        request.setChaincodeName(chaincodeName).setChaincodeVersion(chaincodeVersion);
        request.setChaincodeLanguage(ccType);
        return Unchecked.call(() -> {
            if (ccType == TransactionRequest.Type.GO_LANG) {
                // The path is split at the last "/src/", and the 5 skips "/src/" itself:
                // "/opt/go/src/example.com/cc" gives source location "/opt/go" and chaincode path
                // "example.com/cc". A path without "/src/" makes substring(0, -1) throw, which
                // Unchecked wraps.
                int src = chaincodePath.lastIndexOf("/src/");
                request.setChaincodeSourceLocation(new File(chaincodePath.substring(0, src)));
                request.setChaincodePath(chaincodePath.substring(src + 5));
            } else {
                request.setChaincodeSourceLocation(new File(chaincodePath));
            }
            // The result is true only when every peer reports SUCCESS; with no peers the empty
            // stream also yields true.
            return client.sendInstallProposal(request, channel.getPeers()).stream()
                    .allMatch(response -> response.getStatus() == ProposalResponse.Status.SUCCESS);
        });
    }

    @Override
    public CompletableFuture<BlockEvent.TransactionEvent> instantiate(String channelName, String chaincodeName,
            String chaincodeVersion, File chaincodeFile, TransactionRequest.Type ccType) {
        Channel target = client.getChannel(channelName);
        // The proposal responses go to sendTransaction without a status check, and the future is
        // returned without waiting for the commit event.
        return Unchecked.call(() -> target.sendTransaction(target.sendInstantiationProposal(
                prepare(client.newInstantiationProposalRequest(), chaincodeName, chaincodeVersion, chaincodeFile, ccType))));
    }

    @Override
    public CompletableFuture<BlockEvent.TransactionEvent> upgrade(String channelName, String chaincodeName,
            String chaincodeVersion, File chaincodeFile, TransactionRequest.Type ccType) {
        Channel target = client.getChannel(channelName);
        return Unchecked.call(() -> target.sendTransaction(target.sendUpgradeProposal(
                prepare(client.newUpgradeProposalRequest(), chaincodeName, chaincodeVersion, chaincodeFile, ccType))));
    }

    @Override
    public List<Query.ChaincodeInfo> listInstalled(Peer peer) {
        return Unchecked.call(() -> client.queryInstalledChaincodes(peer));
    }

    @Override
    public List<Query.ChaincodeInfo> listInstantiated(Peer peer) {
        return Unchecked.call(() -> channel.queryInstantiatedChaincodes(peer));
    }

    private static <T extends TransactionRequest> T prepare(T request, String chaincodeName, String chaincodeVersion,
            File chaincodeFile, TransactionRequest.Type ccType) throws Exception {
        request.setChaincodeName(chaincodeName).setChaincodeVersion(chaincodeVersion).setArgs(new String[0]);
        request.setChaincodeLanguage(ccType);
        ChaincodeEndorsementPolicy policy = new ChaincodeEndorsementPolicy();
        // chaincodeFile is read as a YAML endorsement policy, not as chaincode source, and the
        // init arguments are set to an empty array.
        policy.fromYamlFile(chaincodeFile);
        request.setChaincodeEndorsementPolicy(policy);
        return request;
    }
}
