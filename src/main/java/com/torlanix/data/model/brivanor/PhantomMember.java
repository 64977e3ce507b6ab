package com.torlanix.data.model.brivanor;

/** Data is true when the member was created without signing up; Message then tells them to finish. */
public class PhantomMember {
    public String ReturnCode;
    public String Message;
    public boolean Data;
}
