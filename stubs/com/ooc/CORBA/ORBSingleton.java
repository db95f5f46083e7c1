// Stand-in for the ORB library the code names: hands on to glassfish's ORB singleton by subclassing.
package com.ooc.CORBA;

public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton { }
