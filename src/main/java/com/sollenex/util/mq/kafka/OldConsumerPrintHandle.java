/*
 * Prints each message's offset and value to standard output, decoding the value with the platform
 * default charset.
 */
package com.sollenex.util.mq.kafka;

import kafka.message.MessageAndMetadata;

public class OldConsumerPrintHandle
  implements IOldConsumerHandle
{
  public void handle(MessageAndMetadata<byte[], byte[]> message)
  {
    System.out.println(new StringBuilder(": ")
      .append(message.offset()).append(":").append(new String(message.message())).toString());
  }
}
