package com.valvotra.tangguoke.model.reqinfo;

/**
 * Reply with only code and msg.
 */
public class GetCode extends ReqCommon {
}
