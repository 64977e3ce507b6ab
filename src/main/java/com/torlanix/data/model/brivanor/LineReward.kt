/*
 * Holds the joining rewards, which default to null.
 */
package com.torlanix.data.model.brivanor

class LineReward(var joiningRewards: JoiningRewards? = null)
