-- Common DB2 for z/OS script, copied beside the generated ones: edit the storage group, volumes and catalog, then run it first.
CREATE STOGROUP STOGRP VOLUMES('*') VCAT VCATNAME;
