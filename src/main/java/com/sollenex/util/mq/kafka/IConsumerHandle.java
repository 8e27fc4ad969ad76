/*
 * Contract for the per-record callback that Consumer.run calls with the consumer's Properties.
 */
package com.sollenex.util.mq.kafka;

import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;

public interface IConsumerHandle {
	public void handle(ConsumerRecord<byte[], byte[]> consumerRecord,Properties props);
}
