package com.lantevik.service;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PluginRecord {
	private com.lantevik.plugin.PluginRecord paths;
	private com.lantevik.plugin.PluginInfo plugin;
	private Set allowedPackages;

	public PluginRecord(com.lantevik.plugin.PluginRecord paths, com.lantevik.plugin.PluginInfo plugin, Collection allowedPackages) {
		this.paths = paths;
		this.plugin = plugin;
		this.allowedPackages = new HashSet(allowedPackages);
	}

	public com.lantevik.plugin.PluginRecord getPaths() {
		return paths;
	}

	public com.lantevik.plugin.PluginInfo getPlugin() {
		return plugin;
	}

	public Set getAllowedPackages() {
		return allowedPackages;
	}
}
