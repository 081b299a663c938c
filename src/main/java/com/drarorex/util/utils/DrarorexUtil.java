/*
 * Loads a channel configuration XML and returns the attribute map of its first channel element,
 * which ConfigUtil's getters then read by name. An IOException or SAXException is logged and
 * leaves the result null, and ConfigUtil's string getters turn a null map into null values.
 */
package com.drarorex.util.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DrarorexUtil {
	private static final String TAG="DrarorexUtil";

	/**
	 * 获取文档document属性	    
	 * type: 0 ,来源于assets目录的读取 , 1用户自己目录的配置文件，这个一般是针对指定渠道名称
	 */
	public static NamedNodeMap readConfigXml(Context context,String fileFullname,int type) {
		NamedNodeMap nodemap = null;

			InputStream configStream;
		try {
			// Only 0 selects the assets folder; every other type value opens fileFullname as a
			// file-system path.
			if(type==0){
				configStream = context.getAssets().open(fileFullname); // if we can't find it, log the error
			}else{
				configStream = new FileInputStream(fileFullname);
			}
			DocumentBuilder builder = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try {

				builder = factory.newDocumentBuilder();

			} catch (ParserConfigurationException e) {
				JumpwsSDkLoger.d(TAG, "readConfigXml factory创建失败");
				e.printStackTrace();
			}
			try {
				Document doc = builder.parse(configStream);
				Element element = doc.getDocumentElement();
				// getElementsByTagName searches all descendants, so item(0) is the first channel
				// element in document order at any depth.
				Node businessnode = element.getElementsByTagName("channel").item(0);
				nodemap = businessnode.getAttributes();

            } catch (SAXException e) {
				JumpwsSDkLoger.e("DRAROREXUtil","解析developerInfo.xml失败"+e.getMessage());
			} finally {
				// Closing in finally releases the stream whether parsing succeeded or failed; an
				// IOException from close reaches the outer handler.
				configStream.close();
			}
		} catch (IOException e) {
			JumpwsSDkLoger.e("DRAROREXUtil","读取developerInfo出错！！！"+e.getMessage());
		}
		return nodemap;
	}

}
