/*
 * Describes one peer message: an actor string, the sender host, a port, a name and an HTTP port.
 * create parses the JSON text for every field except host, which the caller supplies separately.
 * Malformed JSON gives null. toString prints all five fields for display or logging.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class UdpData {
	private static final String ACTOR = "actor";
	private static final String PORT = "port";
	private static final String NAME = "name";
	private static final String HTTP_PORT = "httpport";

	public static final int SOCKET_PORT = 8080;
	public static final String ACTOR_SEND = "send";
	public static final String ACTOR_RECEIVE = "receive";
	public static final String ACTOR_BROADCAST = "broadcast";

	private String actor;
	private String host;
	private int port;
	private String name;
	private int http_port;

	/**
	 * Returns null when the text is not a JSON object. Missing numeric keys become 0, and host is
	 * taken from the argument as given, not from the JSON.
	 */
	public static UdpData create(String jsonDataStr, String host) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonDataStr);
		} catch (Exception e) {
			jsonObject = null;
		}

		if (jsonObject == null) {
			return null;
		}

		UdpData data = new UdpData();
		data.setActor(jsonObject.optString(ACTOR));
		data.setHost(host);
		data.setPort(jsonObject.optInt(PORT));
		data.setName(jsonObject.optString(NAME));
		// The JSON key is "httpport" without an underscore, while the field and toString label use
		// http_port.
		data.setHttpPort(jsonObject.optInt(HTTP_PORT));

		return data;
	}

	@Override
	public String toString() {
		// Produces five "key:value" lines, each ending in a newline, in a fixed order; unset
		// string fields print as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("actor:" + this.actor + "\n");
		sb.append("host:" + this.host + "\n");
		sb.append("port:" + this.port + "\n");
		sb.append("name:" + this.name + "\n");
		sb.append("http_port:" + this.http_port + "\n");

		return sb.toString();
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHttpPort() {
		return http_port;
	}

	public void setHttpPort(int http_port) {
		this.http_port = http_port;
	}
}
