/*
 * A list of reward strings, which defaults to empty rather than null.
 */
package com.torlanix.data.model.brivanor

class JoiningRewards(var rewards: List<String> = emptyList())
