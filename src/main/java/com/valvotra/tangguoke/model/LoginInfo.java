/*
 * Adds no members of its own to ReqCommon.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

public class LoginInfo extends ReqCommon {
}
