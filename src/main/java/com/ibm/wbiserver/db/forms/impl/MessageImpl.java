/*
 * Pairs a message key with its parameters and formats the text through LogUtil on every call,
 * using either the default locale or the one given.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.forms.Message;
import com.ibm.wbiserver.db.utilities.LogUtil;

import java.util.Locale;

/**
 * Message 
 * 
 * @see com.ibm.wbiserver.db.forms.Message
 */
public class MessageImpl implements Message {

  private String key;

  private String[] params;

  public MessageImpl(String key, String[] params) {
    this.key = key;
    // The array is kept as given, and getParameters returns that same array.
    this.params = params;
  }

  public String getMessage() {
    return LogUtil.getFormattedMessage(Locale.getDefault(), key, params);
  }

  public String getMessage(Locale locale) {
    return LogUtil.getFormattedMessage(locale, key, params);
  }

  public String getMessageKey() {
    return key;
  }

  public String[] getParameters() {
    return params;
  }

}
