package com.lantedex.utils.pb.google;

/**
 * Base of the hand-written AdProto messages, on the protobuf-javanano runtime.
 */
public abstract class MessageNano extends com.google.protobuf.nano.MessageNano {
}
