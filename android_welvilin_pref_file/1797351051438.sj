1797351051451 [df6523b7-32af-4ac1-b591-5058b0da678b]: ==> startSync from:1 force:true retry:0 uid:null elapsed:1797351051434 realLogin:false networkConnection:true
1797351051571 [df6523b7-32af-4ac1-b591-5058b0da678b]: sync complete!
