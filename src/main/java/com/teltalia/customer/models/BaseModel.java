package com.teltalia.customer.models;

import com.yx.util.keep.JsBridgeContract;

/**
 * Common base type, so every model class is a JsBridgeContract.
 */
public class BaseModel implements JsBridgeContract {

}
