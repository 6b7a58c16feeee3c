// Stand-in for the AppLovin SDK's mediation debugger: the SDK instance.
package com.applovin.impl.sdk

class o_2
