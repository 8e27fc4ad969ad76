/*
 * Sends byte-array key/value records to Kafka through a single KafkaProducer built from a
 * Properties object. sendMsg does not wait and only logs failures, from a callback. sendMsgAndGet
 * returns the Future, so a caller can block for the record's offset and partition. The send
 * methods, flush, initProducer and close all share the kp field. After close it is null until
 * initProducer runs again.
 */
package com.sollenex.util.mq.kafka;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Producer {

	private static final Logger logger = LoggerFactory.getLogger(Producer.class);
	private Properties properties;
	private KafkaProducer<byte[],byte[]> kp = null;
	
	public Properties getProperties() {
		return properties;
	}


	/**
	 * Only affects the producer built by the next initProducer call. The current kp keeps its old
	 * settings.
	 */
	public void setProperties(Properties properties) {
		this.properties = properties;
	}


	public Producer(Properties properties) {
		this.properties = properties; 
		initProducer();
	}
	
	/**
	 * Any producer already held in kp is closed first, then replaced.
	 */
	public void initProducer() {
		close();
		kp = new KafkaProducer<byte[],byte[]>(properties);
	}
	
	public void sendMsg(String topic,byte[] key,byte[] value) {
		
		ProducerRecord<byte[], byte[]> pr = new ProducerRecord<byte[], byte[]>(topic,key,value);
		
		// send returns at once. The callback runs later, when the broker acknowledges the record
		// or the send fails. A non-null exception marks a failure, and metadata may be null in
		// that case.
		kp.send(pr,new Callback() {
			@Override
			public void onCompletion(RecordMetadata metadata, Exception exception) {
				if (exception != null) {//失败
					if (null != metadata) {
						logger.error("记录的offset在:"+metadata.offset()+":"+metadata.partition());
					}
					logger.error("send error:"+exception.getMessage());
				}
				
			}
		});
	}
	
	public Future<RecordMetadata> sendMsgAndGet(String topic,byte[] key,byte[] value) {
		
		ProducerRecord<byte[], byte[]> pr = new ProducerRecord<byte[], byte[]>(topic,key,value);
		
	    // The record is sent in the background. Calling get on the returned Future blocks until it
	    // is acknowledged or fails.
	    return kp.send(pr);
	}
	
	public void flush() {
		// Blocks until every record buffered so far has completed.
		kp.flush();
	}
	
	public void close() {
		
		if (kp != null) {
			kp.close();
			kp = null;
		}
	}
	

	

	public static void main(String[] args) throws InterruptedException,  ExecutionException {
		Properties props=new Properties();  
	    // Builds the path from the classpath root, so the file is only found when that root is a
	    // filesystem directory.
	    String path = new StringBuilder(Producer.class.getResource("/")
				.getFile()).append("kafka-producer.properties")
				.toString();
		 try {
	        FileInputStream fis = new FileInputStream(new File(path));  
	        props.load(fis);  
		 } catch (Exception e) {
			 // A load failure is only printed, and the producer is then built from whatever
			 // properties were loaded.
			 e.printStackTrace();
	    }  
		
		 Producer producer = new Producer(props);
		 String topic = "drps_11";
		 byte[] key = "0".getBytes();
		 // get() is called after each send, so the 1000 messages go one at a time. All of them use
		 // key "0", so the default partitioner places them in the same partition.
		 for(int i=0; i<1000; i ++) {
			 byte[] value = new StringBuilder("drps_hello_world_message23_").append(i).toString().getBytes();
			 Future<RecordMetadata> recordMetadataFuture = producer.sendMsgAndGet(topic, key, value);
			 RecordMetadata recordMetadata = recordMetadataFuture.get();
			 if (null != recordMetadata) {
				 System.out.println(new StringBuilder().append(recordMetadata.offset()).append(":").append(recordMetadata.partition()));
			 }
		 }
		 
		 try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		 
		 producer.close();
		 
	}
}
