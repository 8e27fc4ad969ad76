/*
 * Handler that prints each record to standard output: the thread name, the partition, the offset
 * and the value. The value is decoded with the platform default charset, and the properties are
 * ignored.
 */
package com.sollenex.util.mq.kafka;

import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;

public class ConsumerPrintHandle implements IConsumerHandle {
	public void handle(ConsumerRecord<byte[], byte[]> consumerRecord,Properties props) {
		System.out
				.println(new StringBuilder(Thread.currentThread().getName()).append(
						" consumed ").append(consumerRecord.partition()).append(
						" the message with offset: ")
						.append(consumerRecord.offset()).append(" :").append(
								new String(consumerRecord.value())).toString());
	}
}
