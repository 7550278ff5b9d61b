1797351094234 [2cc16ea3-a6bd-4402-b3cb-a99a501bb6ed]: ==> startSync from:1 force:true retry:0 uid:null elapsed:1797351094226 realLogin:false networkConnection:true
1797351094315 [2cc16ea3-a6bd-4402-b3cb-a99a501bb6ed]: sync complete!
