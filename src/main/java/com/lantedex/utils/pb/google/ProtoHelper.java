/*
 * Serializes an SDK message to protobuf wire bytes through the nano runtime's static toByteArray.
 */
package com.lantedex.utils.pb.google;

public class ProtoHelper {

    public static byte[] toByteArray(MessageNano msg) {
        return MessageNano.toByteArray(msg);
    }
}
