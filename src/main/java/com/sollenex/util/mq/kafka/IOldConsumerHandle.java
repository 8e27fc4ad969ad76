/*
 * Callback for one message delivered as a kafka.message MessageAndMetadata.
 */
package com.sollenex.util.mq.kafka;

import kafka.message.MessageAndMetadata;

public interface IOldConsumerHandle {
   public void handle(MessageAndMetadata<byte[], byte[]> message);
}
