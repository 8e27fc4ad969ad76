/*
 * Wraps a Kafka consumer that is subscribed to one topic and passes every polled record to a
 * handler class named by the "handle.class" property. Each constructor calls init, which
 * subscribes and loads the handler. run then polls in a loop on whatever thread runs it, until
 * close has set the consumer field to null. The consumer and handler fields are shared between run
 * and close. The same Properties object configures the Kafka client, names the handler and is
 * passed along with each record.
 */
package com.sollenex.util.mq.kafka;

import com.sollenex.util.Util;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.log4j.xml.DOMConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Consumer implements Runnable  {
	private static final Logger logger = LoggerFactory.getLogger(Consumer.class);
	private  Properties props;
	private String topic;
	/**
	 * Volatile so that the null written by close is seen by the loop condition in run.
	 */
	private volatile KafkaConsumer<byte[], byte[]> consumer;
	private IConsumerHandle consumerHandle;


	public Consumer(Properties props, String topic) throws Exception {
		this.props = props;
		this.topic = topic;

		init();
	}
	public Consumer(Properties props) throws Exception {
		// The topic is read from the same Properties that configure the Kafka client.
		String topic = props.getProperty("topic");
		this.props = props;
		this.topic = topic;
		init();
	}

	/**
	 * The handler is loaded by reflection, so it needs a public no-argument constructor and must
	 * implement IConsumerHandle, or init closes the consumer it made and throws.
	 */
	public void init() throws Exception {
		consumer = new KafkaConsumer<byte[], byte[]>(props);
		try {
			consumer.subscribe(Arrays.asList(topic));

			consumerHandle = (IConsumerHandle) Class.forName(
					props.getProperty("handle.class")).newInstance();
		} catch (Exception e) {
			close();
			throw e;
		}
		Consumer.logger.info("Consumer init!");
	}

	public void close() {
		if (consumer != null) {
			consumer.close();
		}
		consumer = null;
		consumerHandle = null;

		Consumer.logger.info("Consumer close!");
	}

	@Override
	public void run() {
		// Runs until close() has closed the consumer. Errors are logged and polling resumes, and
		// records left in the failing batch are not handled.
		while (consumer != null) {
			try {
				// Waits up to 2000 ms. An empty batch just leads to the next poll.
				ConsumerRecords<byte[], byte[]> records = consumer.poll(2000);

				Iterator<ConsumerRecord<byte[], byte[]>> iterator = records
						.iterator();

				while (iterator.hasNext()) {
					ConsumerRecord<byte[], byte[]> record = iterator.next();
					// Every call gets the consumer's own Properties, so a handler can read its own
					// settings from them.
					consumerHandle.handle(record, props);
				}
			} catch (Exception e) {
				Consumer.logger.error("consumer error:" + e);
				continue;
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Properties properties = new Properties();
		
		// Both paths are resolved against the working directory of the process.
		DOMConfigurator.configure("src/main/resources/config/log4j.xml");
		
		InputStream in = Util
				.getConfigInputStream("src/main/resources/config/kafka-consumer.properties");

		properties.load(in);

		String topic = null;
		if ((args != null) && (args.length > 0)) {
			topic = args[0];
		}
		// A missing or blank first argument falls back to the default topic.
		if (StringUtils.isBlank(topic)) {
			topic = "drps_push";
		}

		// The thread is not a daemon, so it keeps the JVM running while it polls.
		new Thread(new Consumer(properties, topic)).start();
	}
}
