/*
 * Builds the plugin list for the chat extension. It takes the default list, strips audio, video
 * and file plugins, and adds ConsultPlugin and HealthRecordPlugin only for the listed service
 * module codes. The two plugins are created once per module and reused across calls.
 */
package com.landatro.mobilemrb.pluginmodule;

import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class ExtensionModule extends DefaultExtensionModule {
	// 移除语音、视频、文件插件，按服务模块添加病历、健康记录插件

	private ConsultPlugin consultPlugin;
	private HealthRecordPlugin healthRecordPlugin;

	public ExtensionModule (){
		super();
		consultPlugin = new ConsultPlugin();
		healthRecordPlugin = new HealthRecordPlugin();
	}

	/**
	 * Returns null if anything in here throws. No "servemodule" stored adds nothing, like an
	 * unlisted one.
	 */
	@Override
	public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
		try{
			// 获取默认的插件列表
			List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
			// 移除默认的语音、视频、文件插件
			ListIterator<IPluginModule> it = pluginModules.listIterator();
			// servemodule is read on every call, so a changed preference shows up on the next
			// call.
			String servemodule = SPUtils.getInstance().getString("servemodule");

			SPUtils.getInstance().getString("servemodule");

			while (it.hasNext()) {
				IPluginModule iPluginModule = it.next();

				if (iPluginModule instanceof AudioPlugin
						|| iPluginModule instanceof VideoPlugin ||
						iPluginModule instanceof FilePlugin
						) {
					// Removing through the iterator keeps the loop valid while the list shrinks;
					// removing from the list directly during the loop could throw
					// ConcurrentModificationException.
					it.remove();
				}
			}
			// null is mapped to "" because a switch on a null String throws NullPointerException.
			switch (servemodule == null ? "" : servemodule){
				case "10011":
				case "10049":
				case "10070":
				case "10113":
				case "10157":
				case "10115":
				case "10116":
					// Adding to the list returned by super assumes it is modifiable; if it throws,
					// the method ends in the null return below.
					pluginModules.add(consultPlugin);
					pluginModules.add(healthRecordPlugin);
					break;
			}
			return pluginModules;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}


}
