package com.torlanix.data.model.brivanor

class CrmMemberTierData
