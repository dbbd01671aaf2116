/*
 * Plain serializable upload payload: user id, name, comments and packed score codes.
 */
package com.brarotra.explode.server.serializable;

import java.io.Serializable;

public class Scores implements Serializable
{
	public String userId;
	public String userName;
	public String comments;
	public int[] codes;
}
