// Stand-in for the AppLovin SDK's mediation debugger: an ad unit.
package com.applovin.impl.mediation.debugger.b.a

class a_2
