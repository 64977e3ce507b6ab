/*
 * Contact kinds; CustomerService parcels them by name and restores them with valueOf.
 */
package com.torlanix.data.model.shopintroduction

enum class CustomServiceType { Phone, Email, Line }
