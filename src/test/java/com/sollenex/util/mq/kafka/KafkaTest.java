/*
 * Runs one ZooKeeper and one Kafka broker in temporary folders for the whole class. The tests
 * check that produced records reach the Consumer's print handler, that a closed Consumer stops,
 * that the handler class is checked, and the old-API print format.
 */
package com.sollenex.util.mq.kafka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Properties;

import kafka.message.Message;
import kafka.message.MessageAndMetadata;
import kafka.serializer.DefaultDecoder;
import kafka.server.KafkaServerStartable;

import org.apache.kafka.common.record.TimestampType;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KafkaTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static ServerCnxnFactory zookeeper;
	private static KafkaServerStartable broker;
	private static String bootstrapServers;

	@BeforeClass
	public static void startBroker() throws Exception {
		// ZooKeeper gets a free port, at most 10 client connections and a 500 ms tick.
		zookeeper = ServerCnxnFactory.createFactory(new InetSocketAddress("localhost", 0), 10);
		zookeeper.startup(new ZooKeeperServer(folder.newFolder(), folder.newFolder(), 500));
		int port;
		// Binding port 0 and releasing it finds a free port to write into the broker's listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		bootstrapServers = "localhost:" + port;
		Properties config = new Properties();
		config.put("zookeeper.connect", "localhost:" + zookeeper.getLocalPort());
		config.put("listeners", "PLAINTEXT://" + bootstrapServers);
		config.put("log.dirs", folder.newFolder().getPath());
		// A single broker can hold only one replica of the offsets topic. A zero rebalance delay
		// lets the consumer group start at once.
		config.put("offsets.topic.replication.factor", "1");
		config.put("group.initial.rebalance.delay.ms", "0");
		broker = KafkaServerStartable.fromProps(config);
		broker.startup();
	}

	@AfterClass
	public static void stopBroker() {
		// The broker is stopped and awaited before its ZooKeeper is shut down.
		broker.shutdown();
		broker.awaitShutdown();
		zookeeper.shutdown();
	}

	private static Properties clientProperties() {
		Properties props = new Properties();
		// One set of properties serves both Producer and Consumer, so it holds byte-array
		// serializers and deserializers. earliest lets the new group read records produced before
		// it joined.
		props.put("bootstrap.servers", bootstrapServers);
		props.put("key.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		props.put("group.id", "test");
		props.put("key.deserializer", "org.apache.kafka.common.serialization.ByteArrayDeserializer");
		props.put("value.deserializer", "org.apache.kafka.common.serialization.ByteArrayDeserializer");
		props.put("auto.offset.reset", "earliest");
		// topic and handle.class are not Kafka settings. Consumer reads its topic and handler
		// class from them.
		props.put("topic", "drps_test");
		props.put("handle.class", ConsumerPrintHandle.class.getName());
		return props;
	}

	@Test
	public void producedRecordsReachTheConsumerHandler() throws Exception {
		Producer producer = new Producer(clientProperties());
		// The first two records on the new topic take offsets 0 and 1. sendMsg queues the third
		// without waiting, flush sends it before close, and a second close must not throw.
		assertEquals(0, producer.sendMsgAndGet("drps_test", "0".getBytes(), "first".getBytes()).get().offset());
		assertEquals(1, producer.sendMsgAndGet("drps_test", "0".getBytes(), "second".getBytes()).get().offset());
		producer.sendMsg("drps_test", "0".getBytes(), "third".getBytes());
		producer.flush();
		producer.close();
		producer.close();

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The handler prints to System.out, so the stream is swapped here and restored in finally.
		// The loop waits at most 600 × 100 ms = 60 s for the third record.
		System.setOut(new PrintStream(printed, true));
		try {
			Thread thread = new Thread(new Consumer(clientProperties()));
			// As a daemon, the still-polling consumer cannot keep the JVM alive after the test.
			thread.setDaemon(true);
			thread.start();
			for (int i = 0; i < 600 && !printed.toString().contains("offset: 2 :third"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains(" consumed 0 the message with offset: 0 :first"));
		assertTrue(printed.toString(), printed.toString().contains(" consumed 0 the message with offset: 1 :second"));
		assertTrue(printed.toString(), printed.toString().contains(" consumed 0 the message with offset: 2 :third"));
	}

	@Test
	public void runEndsOnceClosed() throws Exception {
		Consumer consumer = new Consumer(clientProperties());
		// Closed before run starts, run must return rather than poll. join allows it five seconds.
		consumer.close();
		Thread thread = new Thread(consumer);
		thread.setDaemon(true);
		thread.start();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test(expected = ClassCastException.class)
	public void handlerMustBeAConsumerHandle() throws Exception {
		Properties props = clientProperties();
		props.put("handle.class", "java.lang.String");
		// The handler class is loaded and checked while the Consumer is built, so a class that is
		// not a handler fails in the constructor.
		new Consumer(props, "drps_test");
	}

	@Test
	public void oldApiHandlerPrintsOffsetAndValue() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// Building the message by hand with offset 42 needs no broker. DefaultDecoder passes
			// the bytes through unchanged.
			new OldConsumerPrintHandle().handle(new MessageAndMetadata<byte[], byte[]>("drps_test", 0,
					new Message("hello".getBytes()), 42L, new DefaultDecoder(null), new DefaultDecoder(null),
					Message.NoTimestamp(), TimestampType.CREATE_TIME));
		} finally {
			System.setOut(out);
		}
		assertEquals(": 42:hello", printed.toString().trim());
	}
}
