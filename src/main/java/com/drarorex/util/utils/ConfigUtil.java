/*
 * Reads single attributes from a channel's NamedNodeMap. getValueByKey does the lookup, and each
 * other method fixes one attribute name. Every getter returns the raw string except getGameID,
 * which parses it to int.
 */
package com.drarorex.util.utils;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Getters for attributes of the channel element returned by DrarorexUtil.readConfigXml. Names are
 * case-sensitive and must match the XML exactly.
 */
public final class ConfigUtil {
	/**根据key读取value**/
	public static final String getValueByKey(NamedNodeMap nodemap,String key){
		// Returns null when the map is null or has no attribute with exactly that name; the value
		// is returned as stored, without trimming.
		String value = null;
		if(nodemap!=null){			
			Node node = nodemap.getNamedItem(key);
			if(node!=null){				
				value = node.getNodeValue();
			}
		}
		return value;
	}
	/**合作商ID**/
	public static final String getMerId(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "MerId");
	}
	
	public static final String get_channel_id(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "channel_id");
	}
	/**游戏ID**/
	public static final int getGameID(NamedNodeMap nodemap){
		// Integer.parseInt throws NumberFormatException when GameID is absent (null) or not a
		// plain decimal integer; "12a" fails, and so does " 12" with a leading space.
		return Integer.parseInt(getValueByKey(nodemap, "GameID"));
	}

	/**获取登录key**/
	public static final String getAppLoginKey(NamedNodeMap nodemap){
	    return getValueByKey(nodemap, "app_login_key");
    }
    /**获取支付key**/
    public static final String getAppPayKey(NamedNodeMap nodemap){
        return getValueByKey(nodemap, "app_pay_key");
    }
	
	/**AppServer GetConfig**/
	public static final String getAppServerGetConfigUrl(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "AppServerGetConfigUrl");	
	}
	
	/**AppServer GetUser**/
	public static final String getAppServerGetUserUrl(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "AppServerGetUserUrl");	
	}
	
	/**AppServer GetOrder**/
	public static final String getAppServerGetOrderUrl(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "AppServerGetOrderUrl");		
	}
	
	/**AppServer GetOrderSign**/
	public static final String getAppServerGetOrderSignUrl(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "AppServerGetOrderSignUrl");		
	}
	
	/**AppServer PayNotify**/
	public static final String getAppServerPayNotifyServer(NamedNodeMap nodemap){
		return getValueByKey(nodemap, "AppServerPayNotifyServer");		
	}
	
	/**AppServer OauthActivation**/
	public static final String getAppServerOauthActivationServer(NamedNodeMap nodemap){
		// This attribute name starts lowercase and has no AppServer prefix, unlike the URL keys
		// read above.
		return getValueByKey(nodemap, "oauthActivationServer");		
	}
	
}
