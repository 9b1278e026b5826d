package com.ibm.bpm.db.jdbc.transformer.impl;

import com.ibm.bpm.db.jdbc.transformer.Transformer;

import java.util.Map;

/**
 * Base of the SQL transformers: replaces the @key@ tokens of a statement
 * with the values of the token map.
 */
public abstract class BaseTransformer implements Transformer {

	private Map<?, ?> tokens = null;

	public BaseTransformer() {
	}

	public BaseTransformer(Map<?, ?> tokens) {
		this.tokens = tokens;
	}

	/**
	 * @param src sql string
	 * @return the string with each @key@ token replaced by its value
	 */
	protected String replaceTokens(String src) {
		if (tokens != null) {
			for (Map.Entry<?, ?> entry : tokens.entrySet()) {
				src = src.replace("@" + entry.getKey() + "@", String.valueOf(entry.getValue()));
			}
		}
		return src;
	}
}
