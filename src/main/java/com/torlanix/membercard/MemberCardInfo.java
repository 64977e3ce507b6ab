/*
 * Maps each member card profile field to the column name it is stored under; the outer class only
 * holds this enum and cannot be instantiated.
 */
package com.torlanix.membercard;

/** The member card's profile fields, by their column names. */
public final class MemberCardInfo {
    private MemberCardInfo() {
    }

    public enum MemberCardFields {
        FIRST_NAME("FirstName"), LAST_NAME("LastName"), FULL_NAME("FullName"), EMAIL("Email"), BIRTHDAY("Birthday");

        public final String columnName;

        MemberCardFields(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
