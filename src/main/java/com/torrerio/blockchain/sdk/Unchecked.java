/*
 * Runs a Callable and rethrows any Exception, checked or not, wrapped as the cause of a
 * RuntimeException.
 */
package com.torrerio.blockchain.sdk;

import java.util.concurrent.Callable;

/**
 * 将SDK的受检异常包装为RuntimeException
 */
final class Unchecked {

    static <T> T call(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
