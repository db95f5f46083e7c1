#!/usr/bin/perl
# Stand-in for the Adcirc run script: the model itself is not here. It writes the result file
# fort.63 where the Adcirc frame downloads it from, naming the input it found.
use File::Path qw(make_path);
my $dir = "projects/cps/jgrid/webflow/jswdk-1.0/webpages/adcirc";
make_path($dir);
open(my $out, ">", "$dir/fort.63") or die "cannot write $dir/fort.63: $!";
print $out "result of the Adcirc stand-in; input tmp/planet.jpg: ", (-s "tmp/planet.jpg" || 0), " bytes\n";
close($out);
print "Adcirc run finished: $dir/fort.63 written\n";
