package com.alnerio.apps.aizhuan.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身：代替APP的后台服务器，答school03（下级地区）和school05（学校的院系），数据每次读自data.txt。
 */
public class AzServer{

	public static void main(String[] args) throws IOException{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/school03", exchange -> answer(exchange, "code", "area", "areainfo_list", "code"));
		server.createContext("/school05", exchange -> answer(exchange, "schoolid", "college", "college_list", "id"));
		server.start();
	}

	/** 回复类型为type、上级为请求中key之值的各行；请求无key时resultCode为"1" */
	private static void answer(HttpExchange exchange, String key, String type, String list, String idName) throws IOException{
		String req = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(req);
		String reply = "{\"resultCode\":\"1\"}";
		if(m.find()){
			StringJoiner items = new StringJoiner(",");
			for(String line : Files.readAllLines(Paths.get("stubs/server/data.txt"))){
				String[] f = line.trim().split("\\s+", 4);
				if(f.length == 4 && f[0].equals(type) && f[1].equals(m.group(1))){
					items.add("{\"" + idName + "\":\"" + f[2] + "\",\"name\":\"" + f[3] + "\"}");
				}
			}
			reply = "{\"resultCode\":\"0\",\"body\":{\"" + list + "\":[" + items + "]}}";
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
