package com.baidu.appx.protocol;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

import com.baidu.appx.error.ErrorInfo;
import com.baidu.appx.net.ResponseReceiver;

public class ProtocolDataReceiver implements ResponseReceiver {
	
	private ByteArrayBuffer buffer = null;
	private ErrorInfo error = null;
	private JSONObject result = null;
	
	@Override
	public void reset() {
		if(buffer == null) {
			buffer = new ByteArrayBuffer(1024);
		}
		
		buffer.clear();
	}
	
	@Override
	public void append(byte[] bytes, int count) {
		buffer.append(bytes, 0, count);
	}
	
	@Override
	public void onComplete() {	
	}
	
	@Override
	public void parse() {
		final ResponseParser parser = new ResponseParser();
		parser.setData(getBytes());
		
		result = parser.getJson();
		error = parser.getError();
	}
	
	@Override
	public Object getResult() {
		return getJsonResult();
	}
	
	@Override
	public ErrorInfo getError() {
		return error;
	}
	
	public byte[] getBytes() {
		return buffer.toByteArray();
	}
	
	public JSONObject getJsonResult() {
		return result;
	}
	
	@Override
	public String toString() {
		int error_code = error != null ? error.code : 0;
		String error_description = error != null ? error.description : "";
		String result_string = result != null ? result.toString() : "";
		
		return String.format("<ProtocolDataReceiver: error_code = %d," +
				" error_description = %s, \n  result = %s>", 
				error_code, error_description, result_string);
	}
}
