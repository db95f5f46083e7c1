#!/usr/bin/perl
# Stand-in for the CRPC run script: the application itself is not here; it says where it ran.
use Cwd;
print "CRPC run script ran in ", getcwd(), "\n";
