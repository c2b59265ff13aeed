package com.lantevik.service;

public class TargetInfo {
    public String target;
    public String version;
    public String signature;
}
