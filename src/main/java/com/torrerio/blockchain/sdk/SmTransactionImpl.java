/*
 * Runs chaincode queries and invocations on a channel looked up by name. toBytes encodes string
 * arguments as UTF-8, then prepare splits off the first element as the function name. Queries
 * collect every response payload, while invokes wait for the committed transaction and return its
 * ID.
 */
package com.torrerio.blockchain.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.hyperledger.fabric.sdk.*;

/**
 * 按通道名从HFClient取通道；args[0]为链码函数名，其余为参数
 */
public class SmTransactionImpl implements SmTransaction {

    private final HFClient client;

    public SmTransactionImpl(HFClient client) {
        this.client = client;
    }

    @Override
    public String query(String channelName, String chaincodeName, String[] args) {
        // Only the first response's payload is decoded; an empty response list fails with
        // ArrayIndexOutOfBoundsException outside Unchecked.
        return new String(queryByte(channelName, chaincodeName, toBytes(args))[0], StandardCharsets.UTF_8);
    }

    @Override
    public byte[][] queryByte(String channelName, String chaincodeName, byte[][] args) {
        return Unchecked.call(() -> {
            ProposalResponse[] responses = client.getChannel(channelName)
                    .queryByChaincode(prepare(client.newQueryProposalRequest(), chaincodeName, args))
                    .toArray(new ProposalResponse[0]);
            // The payloads keep the order of the responses.
            byte[][] payloads = new byte[responses.length][];
            for (int i = 0; i < responses.length; i++) {
                payloads[i] = responses[i].getChaincodeActionResponsePayload();
            }
            return payloads;
        });
    }

    @Override
    public String invoke(String channelName, String chaincodeName, String[] args) {
        return invokeByte(channelName, chaincodeName, toBytes(args));
    }

    @Override
    public String invokeByte(String channelName, String chaincodeName, byte[][] args) {
        Channel channel = client.getChannel(channelName);
        return Unchecked.call(() -> channel.sendTransaction(channel.sendTransactionProposal(
                prepare(client.newTransactionProposalRequest(), chaincodeName, args))).get().getTransactionID());
    }

    private static <T extends TransactionRequest> T prepare(T request, String chaincodeName, byte[][] args) {
        request.setChaincodeID(ChaincodeID.newBuilder().setName(chaincodeName).build());
        // For {"move", "a", "10"} the function is "move" and the byte arguments are "a" and "10";
        // an empty args array fails on args[0].
        request.setFcn(new String(args[0], StandardCharsets.UTF_8)).setArgBytes(Arrays.copyOfRange(args, 1, args.length));
        return request;
    }

    private static byte[][] toBytes(String[] args) {
        return Arrays.stream(args).map(arg -> arg.getBytes(StandardCharsets.UTF_8)).toArray(byte[][]::new);
    }
}
