/*
 * Static holder for one shared list that any class can read or replace; it starts null.
 */
package com.hello.data;

import java.util.List;

public class ListStore {
     public static List items;
}
