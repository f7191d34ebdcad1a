package com.valvotra.tangguoke.model.reqinfo;

/**
 * Reply with only code and msg.
 */
public class RegistInfo extends ReqCommon {
}
