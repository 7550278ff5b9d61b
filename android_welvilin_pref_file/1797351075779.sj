1797351075782 [e901d4e9-63aa-4329-a2fd-8e921e2e9202]: ==> startSync from:1 force:true retry:0 uid:null elapsed:1797351075775 realLogin:false networkConnection:true
1797351075873 [e901d4e9-63aa-4329-a2fd-8e921e2e9202]: sync complete!
