// Stand-in for the ORB library the code names: hands on to glassfish's ORB by subclassing.
package com.ooc.CORBA;

public class ORB extends com.sun.corba.ee.impl.orb.ORBImpl { }
