package com.lantedex.utils;

import com.google.protobuf.nano.MessageNanoPrinter;
import com.lantedex.utils.pb.google.MessageNano;

public class ProtoFormatter {

    /**
     * A readable text dump of the message, for debug logs.
     */
    public static String format(MessageNano msg) {
        return MessageNanoPrinter.print(msg);
    }
}
