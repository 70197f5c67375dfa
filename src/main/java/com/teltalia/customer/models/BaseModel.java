/*
 * Empty base class giving the models one shared JsBridgeContract supertype.
 */
package com.teltalia.customer.models;

import com.yx.util.marker.JsBridgeContract;

public class BaseModel implements JsBridgeContract {

}
