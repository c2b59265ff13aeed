/*
 * Base type giving subclasses a public JSON extras slot that starts as null.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import org.json.JSONObject;

public abstract class ExtraInfoHolder {
    public JSONObject extras = null;
}
