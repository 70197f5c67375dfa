package com.teltalia.customer.core.event;

/**
 * Posted when the server's home entries have replaced the stored ones.
 */
public class HomeDataEvent {
}
