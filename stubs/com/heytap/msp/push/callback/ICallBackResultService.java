// Stand-in for Heytap (OPPO) push (com.heytap.msp.push): the type of the registration callback;
// the app passes none.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
}
